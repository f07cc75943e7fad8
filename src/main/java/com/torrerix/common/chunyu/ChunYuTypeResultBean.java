/*
 * Holds one item of a search or self-check reply, with fields for every kind of item; fields a
 * kind does not use keep their defaults, null or 0 for count. The nested Doctor holds the doctor
 * who answered a similar question. Both the item and Doctor are Serializable, so a whole item,
 * doctor included, can be put into an Intent or Bundle.
 */
package com.torrerix.common.chunyu;

import java.io.Serializable;

/**
 * 搜索/自诊结果的一项: 药品, 疾病, 检查 (type "drug", "disease", "checkup"),
 * 可能的疾病 (rate 相似度 0~1, count 相似病例数), 相似问题 (ask, answer, doctor)
 */
public class ChunYuTypeResultBean implements Serializable {

	private static final long serialVersionUID = -4826311950736214185L;

	private String type;
	private String id;
	private String name;
	private String title;
	/**
	 * Kept as text, so callers must parse it before comparing or formatting rates as numbers.
	 */
	private String rate;
	private int count;
	private String ask;
	private String answer;
	/**
	 * Doctor has to stay Serializable, or serializing an item whose doctor is non-null fails with
	 * NotSerializableException.
	 */
	private Doctor doctor;

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getRate() {
		return rate;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getAsk() {
		return ask;
	}
	public void setAsk(String ask) {
		this.ask = ask;
	}
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public Doctor getDoctor() {
		return doctor;
	}
	public void setDoctor(Doctor doctor) {
		this.doctor = doctor;
	}

	/**
	 * 回答问题的医生
	 */
	public static class Doctor implements Serializable {

		private static final long serialVersionUID = 5203984467102375529L;

		private String name;
		private String title;
		/**
		 * The underscore name is used by the field and by its getter and setter alike.
		 */
		private String level_title;
		private String hospital;
		private String image;

		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getLevel_title() {
			return level_title;
		}
		public void setLevel_title(String level_title) {
			this.level_title = level_title;
		}
		public String getHospital() {
			return hospital;
		}
		public void setHospital(String hospital) {
			this.hospital = hospital;
		}
		public String getImage() {
			return image;
		}
		public void setImage(String image) {
			this.image = image;
		}
	}

}
