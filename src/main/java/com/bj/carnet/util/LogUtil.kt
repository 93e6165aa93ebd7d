/*
 * Declares an empty class that holds no state and has no methods.
 */
package com.bj.carnet.util

class LogUtil
