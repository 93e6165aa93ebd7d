/*
 * Declares an empty class with no fields or methods.
 */
package com.bj.carnet.entity;

public class Test {
}
