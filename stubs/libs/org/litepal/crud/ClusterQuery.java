// Stand-in for LitePal 1.x: the query built by DataSupport.where(...); find(modelClass) runs it.
package org.litepal.crud;

import java.util.Arrays;
import java.util.List;

public class ClusterQuery {
    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** Rows of modelClass's table matching the conditions, as new instances. */
    public <T> List<T> find(Class<T> modelClass) {
        if (conditions == null || conditions.length == 0) {
            return DataSupport.query(modelClass, null, null);
        }
        return DataSupport.query(modelClass, conditions[0],
                Arrays.copyOfRange(conditions, 1, conditions.length));
    }
}
