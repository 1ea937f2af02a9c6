/*
 * Carries one cancellation reason as its text label, in a public field.
 */
package anda.travel.driver.data.entity;

/**
 * 取消原因
 */
public class CancelReasonEntity {
    public String tagName;
}
