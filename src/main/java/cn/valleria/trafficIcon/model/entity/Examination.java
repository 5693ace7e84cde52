/*
 * Plain data holder for one exam question: its text, its options, the index of its answer, an
 * explanation and an image reference. All values come in through the constructor. Being
 * Serializable, it can be stored in a Bundle.
 */
package cn.valleria.trafficIcon.model.entity;

import java.io.Serializable;

/**
 * One exam question, a row of the "examination" table read by ExaminationDao.
 */
public class Examination implements Serializable {

    private long exId;
    private String question;
    /**
     * Held as a number; nothing here checks it against the number of options.
     */
    private long answerIndex;
    /**
     * All options are in one string; nothing here splits them into separate options.
     */
    private String options;
    private String explains;
    /**
     * Reference to the question's picture; no format or presence is enforced here.
     */
    private String imageUrl;

    public Examination(long exId, String question, long answerIndex, String options, String explains, String imageUrl) {
        this.exId = exId;
        this.question = question;
        this.answerIndex = answerIndex;
        this.options = options;
        this.explains = explains;
        this.imageUrl = imageUrl;
    }

    public long getExId() {
        return exId;
    }

    public void setExId(long exId) {
        this.exId = exId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public long getAnswerIndex() {
        return answerIndex;
    }

    public void setAnswerIndex(long answerIndex) {
        this.answerIndex = answerIndex;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
