/*
 * Declares Friend as an empty class with no fields or methods.
 */
package com.sytetor.cakeclient.entity;

public class Friend {
}
