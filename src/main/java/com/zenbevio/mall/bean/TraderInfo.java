/*
 * Holds one trader's record as a mutable bean: a decimal identifier plus name, address, business
 * hours, phone, remark, city and coordinates, each read and written through its own getter and
 * setter with no checks.
 */
package com.zenbevio.mall.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Serializable works for this class because every field is a BigDecimal or String, and both of
 * those are serializable.
 */
public class TraderInfo implements Serializable
{
    /**
     * BigDecimal equals also compares scale, so 1.0 and 1.00 differ; use compareTo when matching
     * identifiers.
     */
    private BigDecimal BCId;

    private String BCName;

    private String BCAddress;

    private String BusinessHours;

    private String BCPhone;

    private String BCRemark;

    private String BCCity;

    /**
     * Longitude and latitude are kept as text; nothing here parses or range-checks them, so
     * convert before numeric use.
     */
    private String BCLongitude;

    private String BCLatitude;

    public BigDecimal getBCId()
    {
        return BCId;
    }

    /**
     * Like every setter here, this stores the argument as given, null included.
     */
    public void setBCId(BigDecimal bCId)
    {
        BCId = bCId;
    }

    public String getBCName()
    {
        return BCName;
    }

    public void setBCName(String bCName)
    {
        BCName = bCName;
    }

    public String getBCAddress()
    {
        return BCAddress;
    }

    public void setBCAddress(String bCAddress)
    {
        BCAddress = bCAddress;
    }

    public String getBusinessHours()
    {
        return BusinessHours;
    }

    public void setBusinessHours(String businessHours)
    {
        BusinessHours = businessHours;
    }

    public String getBCPhone()
    {
        return BCPhone;
    }

    public void setBCPhone(String bCPhone)
    {
        BCPhone = bCPhone;
    }

    public String getBCRemark()
    {
        return BCRemark;
    }

    public void setBCRemark(String bCRemark)
    {
        BCRemark = bCRemark;
    }

    public String getBCCity()
    {
        return BCCity;
    }

    public void setBCCity(String bCCity)
    {
        BCCity = bCCity;
    }

    public String getBCLongitude()
    {
        return BCLongitude;
    }

    public void setBCLongitude(String bCLongitude)
    {
        BCLongitude = bCLongitude;
    }

    public String getBCLatitude()
    {
        return BCLatitude;
    }

    public void setBCLatitude(String bCLatitude)
    {
        BCLatitude = bCLatitude;
    }

}
