/*
 * Turns one group's JSON object into a Column holding six string attributes and a list of
 * ProgramBean entries built from its "data" array. fromJson fills the fields through the setters
 * and returns the Column only when that array is present, so callers get null both for null input
 * and for an object without "data".
 */
package com.talletia.iptvclient.android.common.javabean.column;

import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分组
 */
public class Column {

    private String name;                // 分组名称
    private String code;                // 分组编号
    private String type;                // 分组类型
    private String subExist;            // 子分组是否存在
    private String sortNum;             // 排序值
    private String telecomCode;         // 分组Code

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTelecomCode(String telecomCode) {
        this.telecomCode = telecomCode;
    }

    public void setSubExist(String subExist) {
        this.subExist = subExist;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public void setModels(ArrayList<ProgramBean> models) {
        this.models = models;
    }

    /**
     * Stays null unless setModels is called, which fromJson does only when "data" is an array.
     */
    private ArrayList<ProgramBean> models;  // 该组下包含的条目列表

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public ArrayList<ProgramBean> getModels() {
        return models;
    }

    /**
     * 通过Json对象构造数据，没有"data"数组时返回null
     */
    public static Column fromJson(JSONObject jsonObject) {
        Column result = null;
        if (jsonObject != null) {
            Column column = new Column();
            // optString gives an empty string, not null, for missing keys.
            column.setCode(jsonObject.optString("columncode"));
            column.setName(jsonObject.optString("columnname"));
            column.setType(jsonObject.optString("columntype"));
            column.setSubExist(jsonObject.optString("subexist"));
            column.setSortNum(jsonObject.optString("sortnum"));
            column.setTelecomCode(jsonObject.optString("telecomcode"));
            // Null when "data" is missing or not an array; result then stays null and the filled
            // column is dropped.
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            if (jsonArray != null) {
                ArrayList<ProgramBean> models = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    ProgramBean model = ProgramBean.fromJson(jsonArray.optJSONObject(i));
                    // Null results are skipped, so three array elements with one null result give
                    // two models.
                    if (model != null) {
                        models.add(model);
                    }
                }
                // An empty "data" array still yields a column, with an empty list.
                column.setModels(models);
                result = column;
            }
        }
        return result;
    }
}
