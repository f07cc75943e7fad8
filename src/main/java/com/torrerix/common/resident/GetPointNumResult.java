/*
 * Holds an int pointNum and a pointUrl string alongside an int ret field.
 */
package com.torrerix.common.resident;

public class GetPointNumResult {
  public int pointNum;
  public String pointUrl;
  public int ret;
}
