package com.lorrotix.ai;

/**
 * <p>
 * Databinding 触发生成类
 */

public class DataBindingTriggerClass {


}
