/*
 * Requests one page of push messages for a user, delivered through PushLogCallback as List<Msg>.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.ab.http.AbRequestParams;
import com.sytetor.cakeclient.entity.Msg;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.List;

public class PushLogRequest extends BaseApi {

    public PushLogRequest(Context context) {
        super(context);
    }

    public void fetchPushLogs(String userId, String userToken, String currPage, String pageSize, String cTime, CustomListener<List<Msg>> l) {
        AbRequestParams params = new AbRequestParams();
        params.a("user_id", userId); // 用户ID
        params.a("token", userToken); // 记录当前token
        // An empty string leaves page out entirely: currPage "" sends no page, while "2" sends it.
        // Null is not equal to "", so a null value still reaches a.
        if(!"".equals(currPage)){
            params.a("page", currPage); // 当前页数
        }
        if(!"".equals(pageSize)){
            params.a("page_size", pageSize); // 每页条数
        }
        params.a("ctime", cTime); // 当前时间
        this.post("http://server.example:8875/pushLog/getListByUser", params, new PushLogCallback(this,l));
    }

}
