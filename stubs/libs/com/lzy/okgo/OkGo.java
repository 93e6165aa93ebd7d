// Stand-in for OkGo 2.x: entry point for requests; only GET is used. No OkGo.init is needed.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public class OkGo {
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
