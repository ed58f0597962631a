/*
 * Captures ArrayList<ReplaceMoney> for voucher product replies. The type matches VoucherTypeToken,
 * but the parent field ties it to VoucherProductCallback.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.ReplaceMoney;

import java.util.ArrayList;

class VoucherProductTypeToken extends
                        TypeToken<ArrayList<ReplaceMoney>> {
    final VoucherProductCallback parent;

    VoucherProductTypeToken(VoucherProductCallback that) {
        parent = that;
    }
}
