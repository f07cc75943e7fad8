package com.torrerix.common.healthself;

import java.io.Serializable;
import java.util.ArrayList;

public class HealthListBean implements Serializable{
	/**
	 * 健康自测   查询
	 *
	 */
	public int typeId; //类型id
	public String title;//  默认标题
	public String remark; //备注
	public String healthId;//ID值
	public double bloodSugar;//血糖
	public int bloodSugarType; //血糖类型 1、空腹  2.、早餐后   3、午餐前  4、午餐后  5、晚餐前   6、晚餐后  7、睡前
	public double weight; //体重
	public double height;//身高
	public int syStolic; //血压收缩
	public int diaStolic;//血压舒张
	public long rowsId;// 当前条数序号
	public  String  elementUnit;//数据单位
	/**
	 * picUrl is a list of HealthPicBean, not a single URL.
	 */
	public  ArrayList<HealthPicBean> picUrl; //图片url
	public long recordDate;//记录时间
	
	
	/**
	 * Two records are equal when healthId matches, even if values, dates or pictures differ; two
	 * null ids count as equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((healthId == null) ? 0 : healthId.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		// hashCode uses only healthId too, so equal records always share a hash.
		HealthListBean other = (HealthListBean) obj;
		if (healthId == null) {
			if (other.healthId != null)
				return false;
		} else if (!healthId.equals(other.healthId))
			return false;
		return true;
	}
	

}
