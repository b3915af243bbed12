/*
 * Plain data holder with public fields; the dates are stored as strings and never parsed here.
 */
package model;

/**
 * One futures contract of an expiration list: its code and its first and last dates (dd/MM/yyyy).
 */
public class ExpirationItem {
    public String code;
    public String start;
    public String end;
}
