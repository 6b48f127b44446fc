/*
 * Groups two double amounts, gold and task_income, with the list of BankCard entries. bank_list is
 * stored and returned as the same List reference, so changes made through either side show in
 * both.
 */
package com.melsato.community.entity;

import java.util.List;

public class BankCardData {

    private double gold;
    private double task_income;
    private List<BankCard> bank_list;

    public List<BankCard> getBank_list() {
        return bank_list;
    }

    public double getGold() {
        return gold;
    }

    public double getTask_income() {
        return task_income;
    }

    public void setBank_list(List<BankCard> bank_list) {
        this.bank_list = bank_list;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public void setTask_income(double task_income) {
        this.task_income = task_income;
    }
}
