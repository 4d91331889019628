package com.talletia.iptvclient.android.common.javabean;

import org.json.JSONObject;

/**
 * One profile role.
 */
public class ProfileRole {

    private String roleId;
    private String roleName;

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    /**
     * Reads one item of the server's JSON answer; each field comes from the key of the same
     * name in lower case.
     */
    public static ProfileRole fromJson(JSONObject json) {
        ProfileRole bean = new ProfileRole();
        if (json == null) {
            return bean;
        }
        bean.roleId = json.optString("roleid");
        bean.roleName = json.optString("rolename");
        return bean;
    }
}
