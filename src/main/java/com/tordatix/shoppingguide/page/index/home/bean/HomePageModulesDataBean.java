package com.tordatix.shoppingguide.page.index.home.bean;

/**
 * 说明 : 首页module的主体数据
 */
public class HomePageModulesDataBean {
}
