/*
 * Image config item whose identity rests on name alone: hashCode and equals ignore imgNormal and
 * imgCheck, so hashed collections keep one entry per name.
 */
package com.torrerix.common.chunyu;

/**
 * 配置文件item
 * @ClassName: ChunyuPlistImg 
 */
public class ChunyuPlistImg {
	public String name;
	public String imgNormal;
	public String imgCheck;
	
	/**
	 * A null name gives 31 * 1 + 0 = 31, the same as ApiValue.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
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
		ChunyuPlistImg other = (ChunyuPlistImg) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}

	/**
	 * The printed label reads PlistImgConfig rather than the class name.
	 */
	@Override
	public String toString() {
		return "PlistImgConfig [name=" + name + ", imgNormal=" + imgNormal
				+ ", imgCheck=" + imgCheck + "]";
	}
	
}
