package com.velmevex.utility;

/**
 * The contact-us form that FunctionOpinionsFeedbackFragment fills and WebController.submitContactUs
 * sends.
 */
public class ContactForm {
    public String type;
    public String name;
    public String email;
    public String content;
    public String timePeriod;
    public String replyType;
    public String plateNo;
    public String carModel;
    public String channel;
    public String phone;
    public String mobile;
}
