package anda.travel.driver.data.entity;

/**
 * 乘客评价
 */
public class CommentEntity {
}
