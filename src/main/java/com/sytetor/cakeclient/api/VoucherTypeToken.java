/*
 * Captures ArrayList<ReplaceMoney> as a runtime Type; VoucherCallback builds one for each
 * successful voucher list reply.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.ReplaceMoney;

import java.util.ArrayList;

class VoucherTypeToken extends
                TypeToken<ArrayList<ReplaceMoney>> {
    final VoucherCallback parent;

    VoucherTypeToken(VoucherCallback that) {
        parent = that;
    }
}
