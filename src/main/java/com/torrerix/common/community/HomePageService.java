package com.torrerix.common.community;

/**
 * 文件描述：服务的具体实体类
 */
public class HomePageService {
	/**
	 * 服务的具体分类 1：基础服务， 2：医疗服务
	 */
	public int type;

	/**
	 * 具体的服务类别 
	 * @type='1'：服务类型 1：预约挂号、2：家庭医生、3：卫生政策、4：体检预约 
	 * @type='2'：1：服务信息、2：预约挂号
	 */
	public int serviceType;

	/**
	 * 文章、预约详情、服务咨询区别
	 * @1：文章， 2：预约详情， 3：服务咨询
	 */
	public String dataType;

	/**
	 * 首页对应名称
	 */
	public String headlines;

	/**
	 * 图片URL
	 */
	public String picUrl;

	/**
	 * 图片URL对应的详情
	 */
	public String contentUrl;
	
	/**
	 * 对应的权重高低排列 H：高， L：低
	 */
	public String timeType;

	/**
	 * The output is labelled CommunityHospitalService and covers every field except timeType.
	 */
	@Override
	public String toString() {
		return "CommunityHospitalService [type=" + type + ", serviceType="
				+ serviceType + ", dataType=" + dataType + ", headlines="
				+ headlines + ", picUrl=" + picUrl + ", contentUrl="
				+ contentUrl + "]";
	}
	
	
}
