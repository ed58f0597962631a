/*
 * TypeToken subclass that captures IncomeRequest as the runtime Type used by IncomeCallback.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.requestentity.IncomeRequest;

class IncomeTypeToken extends TypeToken<IncomeRequest>{

    final IncomeCallback callback;

    IncomeTypeToken(IncomeCallback callback) {
        this.callback = callback;
    }

}
