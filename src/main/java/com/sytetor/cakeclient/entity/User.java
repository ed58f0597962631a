/*
 * Serializable account record: user id, token, account, auth type and profile fields such as nick,
 * name, sex, birthday, picture, school, idcard and a type. Most have getters and setters. user_id
 * and type can only be read, so they cannot be changed through this class, and name can only be
 * set.
 */
package com.sytetor.cakeclient.entity;

import java.io.Serializable;

public class User implements Serializable {
    private String user_id;
    /**
     * Part of the serialized state, so the token travels with the object wherever it is
     * serialized.
     */
    private String token;
    private String account;
    private String auth_type;
    private String nick;
    private String name;
    private String sex;
    private String birthday;
    private String pic;
    private String school;
    private String idcard;
    private String type;

    public String getUser_id() { return user_id; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getAuth_type() { return auth_type; }
    public void setAuth_type(String auth_type) { this.auth_type = auth_type; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public void setName(String name) { this.name = name; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public String getSchool() { return school; }
    public void setSchool(String school) { this.school = school; }
    public String getIdcard() { return idcard; }
    public void setIdcard(String idcard) { this.idcard = idcard; }
    public String getType() { return type; }
}
