package com.torrerix.common.healthforum;

/**
 * 健康圈Attention关注操作返回ret
 */
public class HealthAttentionResult {
  /**
   * ret gives the resulting state: 0 means attention was cancelled, 1 means it succeeded.
   */
  public int ret;//0:取消关注  1:关注成功

}
