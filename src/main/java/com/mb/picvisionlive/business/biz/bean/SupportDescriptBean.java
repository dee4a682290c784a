package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

import java.math.BigDecimal;

/**
 * 支持档位的编辑值: the amount and its description, as public fields the editor panel fills in.
 */
public class SupportDescriptBean extends BaseBean {

    public BigDecimal price;
    public String descript;

    public SupportDescriptBean() {
    }

    public SupportDescriptBean(BigDecimal price, String descript) {
        this.price = price;
        this.descript = descript;
    }
}
