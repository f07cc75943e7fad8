/*
 * Plain result holder whose toString prints only ret and result, leaving out msg and collectId.
 */
package com.torrerix.common;

public class CommonResult {

    public int ret;
    public String result ;
    public String msg;
    public String collectId;

    @Override
    public String toString() {
        return "CommonResult [ret=" + ret + ", result=" + result + "]";
    }
    
}
