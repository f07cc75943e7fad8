/*
 * Holds the details of one follow-up record: its id, write time, type, symptom and description,
 * and a list of SymptomDrugItem medications. It also holds chronic-disease readings kept as
 * strings, such as blood sugar, blood pressure and weight.
 */
package com.torrerix.common.followup;

import java.util.ArrayList;

/**
 * 文件描述：随访内容获取
 */

public class FollowUpDetailBean {
    public String flupId;
    /**医生已完成录入时间*/
    public long writeTime;
    /**随访类型*/
    public int flupType;
    /**症状*/
    public String symptom;
    /**随访鉴定*/
    public String describe;
    /**用药列表*/
    public ArrayList<SymptomDrugItem> medicationList;

    /***************慢病字段*****************/
    /**血糖*/
    public String bloodSugar;
    public String corpuscular;
    /**收缩压*/
    public String syStolic;
    /**舒张压*/
    public String diaStolic;
    /**体重*/
    public String weight;
}
