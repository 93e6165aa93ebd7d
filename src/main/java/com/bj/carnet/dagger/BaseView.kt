/*
 * Callback through which presenters report success or failure, each with a code.
 */
package com.bj.carnet.dagger

interface BaseView{

    fun success(code: Int,result: Any?)

    fun fail(code: Int,result :Throwable?)

}
