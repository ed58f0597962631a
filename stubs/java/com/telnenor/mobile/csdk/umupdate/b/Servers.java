// Stand-in for a piece of the update SDK's network layer: the base URLs tried in order (none configured).
package com.telnenor.mobile.csdk.umupdate.b;

class Servers {
    static String[] baseUrls = {};
}
