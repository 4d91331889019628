package com.talletia.iptvclient.android.common.javabean;

/**
 * One row of a VOD rank list: rank, programme name and user.
 */
public class RankBean {

    private String rankNo;
    private String name;
    private String users;

    public RankBean(String rankNo, String name, String users) {
        this.rankNo = rankNo;
        this.name = name;
        this.users = users;
    }

    public String getRankNo() {
        return rankNo;
    }

    public String getName() {
        return name;
    }

    public String getUsers() {
        return users;
    }
}
