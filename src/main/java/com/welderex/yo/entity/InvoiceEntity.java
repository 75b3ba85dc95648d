/*
 * Invoice header of unit name and tax code; toString shows the name.
 */
package com.welderex.yo.entity;

/**
 * 发票抬头（单位名称和税号）
 * <p>
 * packageName：com.welderex.yo.entity
 */
public class InvoiceEntity {
    public String kpName;
    public String kpCode;

    @Override
    public String toString() {
        return kpName;
    }
}
