package com.example.unique.hanzi.model;

/**
 * One row of the cedict table: a character, its pinyin and the name of its sound file.
 */
public class Characters {
    private int id;
    private int seq;
    private String hanzi;
    private String pinyin;
    private String pinyinVoice;

    public void setId(int id) {
        this.id = id;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getHanzi() {
        return hanzi;
    }

    public void setHanzi(String hanzi) {
        this.hanzi = hanzi;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * The sound's file name without folder or extension: "ren2" names voice/ren2.mp3.
     */
    public String getPinyinVoice() {
        return pinyinVoice;
    }

    public void setPinyinVoice(String pinyinVoice) {
        this.pinyinVoice = pinyinVoice;
    }
}
