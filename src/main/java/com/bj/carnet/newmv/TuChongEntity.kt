/*
 * Declares an empty class with no properties or methods.
 */
package com.bj.carnet.newmv

class TuChongEntity
