/*
 * Connect.reportGameScenario sends the constant's name as levelNode.
 */
package com.welnerel.entity;

/**
 * 关卡上报的类型
 */
public enum LevelNode {
    ENTER, COMPLETE, FAIL
}
