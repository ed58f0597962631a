/*
 * A Gson type token whose getType() yields VoucherIntro, which VoucherIntroCallback passes to
 * parse as the target type.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.requestentity.VoucherIntro;

class VoucherIntroType extends TypeToken<VoucherIntro> {
    final VoucherIntroCallback callback;

    VoucherIntroType(VoucherIntroCallback voucherIntroCallback) {
        callback = voucherIntroCallback;
    }
}
