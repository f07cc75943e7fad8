/*
 * Records one follow-up drug in public name, usage and dosage fields, and bases identity on name
 * alone, so collections treat items with the same name as one drug.
 */
package com.torrerix.common.followup;

import java.io.Serializable;

/**
 * 文件描述：随访用药 (药品名称, 每日次数, 每次用量)
 * 同名药品视为同一项, 编辑时按名称更新
 */
public class SymptomDrugItem implements Serializable {

	private static final long serialVersionUID = -1873352046671280745L;

	public String name;
	public String usage;
	public String dosage;

	/**
	 * Hash and equality use name only, like HealthSymptom.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Two items named "A" with different dosages hash and compare equal, so a HashSet keeps
		// only one of them; a null name gives the hash 31 * 1 + 0 = 31.
		result = prime * result + ((name == null) ? 0 : name.hashCode());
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
		SymptomDrugItem other = (SymptomDrugItem) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}

}
