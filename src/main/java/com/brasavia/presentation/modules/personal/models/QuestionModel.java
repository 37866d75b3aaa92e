/*
 * Pairs a question with its content, set by the constructor but publicly writable.
 */
package com.brasavia.presentation.modules.personal.models;

/**
 * 问题
 */

public class QuestionModel {

    public String question;
    public String content;



    public QuestionModel(String question,String content){
        this.question=question;
        this.content=content;
    }


}
