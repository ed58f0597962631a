/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.sytetor.cakeclient.requestentity;

public class RequestCode {
}
