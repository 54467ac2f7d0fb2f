/*
 * One FAQ entry plus a local flag that starts false, so every answer is collapsed until
 * setOpen(true) is called. Only that flag is writable.
 */
package com.telvito.qyyz.entity;

/**
 * 常见问题 实体
 */

public class ProblemEntity {

    private String answer;
    /**
     * 答案是否展开，本地状态
     */
    private boolean isOpen;
    private String problem;

    public String getAnswer() {
        return answer;
    }

    public String getProblem() {
        return problem;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
