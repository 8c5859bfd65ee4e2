package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultModel<T> implements Serializable {

    private static final long serialVersionUID = -7659394654987041123L;

    @SerializedName("error")
    private ErrorModel error; //서버에서 전달받은 error값이 있다면 여기에 담긴다.

    /**
     * Non-static inner class, so each instance needs an enclosing ResultModel and keeps a
     * reference to it.
     */
    public class ErrorModel implements Serializable {
        @SerializedName("code")
        private ErrorCode code; //에러코드

        @SerializedName("message")
        private String message; //에러메세지

        @SerializedName("misc")
        private String misc; //기타 정보가 포함된다.

        public ErrorCode getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getMisc() {
            return misc;
        }

        public void setCode(ErrorCode code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMisc(String misc) {
            this.misc = misc;
        }
    }

    /**
     * Nothing here stops error and result from both being set, or from both being null.
     */
    @SerializedName("result")
    private T result; //서버에서 전달받은 결과값.

    @SerializedName("rid")
    private String rid; //서버에서 전달받은 rid값.

    /**
     * 에러에 설정된 값들을 리턴한다.
     *
     * @return the error
     */
    public ErrorModel getError() {
        return error;
    }

    /**
     * 전달 받은 결과값들을 리턴한다.
     *
     * @return the result
     */
    public T getResult() {
        return result;
    }

    /**
     * 서버에서 전달받은 rid값을 리턴한다.
     *
     * @return the rid
     */
    public String getRid() {
        return rid;
    }

    /**
     * 에러값을 저장한다.
     *
     * @param error the error to set
     */
    public void setError(ErrorModel error) {
        this.error = error;
    }

    /**
     * 전달받은 결과값을 저장한다.
     *
     * @param result the result to set
     */
    public void setResult(T result) {
        this.result = result;
    }

    /**
     * 전달받은 rid값을 저장한다.
     *
     * @param rid the rid to set
     */
    public void setRid(String rid) {
        this.rid = rid;
    }

    /**
     * 서버에서 전달받은 에러 코드를 열거형으로 정의한다.
     */
    public enum ErrorCode {
        /**
         * Each annotation string and constructor number carry the same value. Keep them equal when
         * adding a constant.
         */
        @SerializedName("800")STAMP_ERROR(800),
        /**
         * Declaration order is not numeric. TOKEN_EXPIRED has ordinal 1 and code 803, while
         * NEED_RENEW_SALT has ordinal 2 and the lower code 802.
         */
        @SerializedName("803")TOKEN_EXPIRED(803),
        @SerializedName("802")NEED_RENEW_SALT(802),
        @SerializedName("600")NON_CONTACT_US(600),
        @SerializedName("500")SYSTEM_STOPPED(500), //시스템이 작동이 중지 되었습니다.
        @SerializedName("700")SDMS_STOPPED(700), //SDMS 시스템 이 작동이 중지 되었습니다.
        @SerializedName("1100")NOT_FINISH_REGISTER(1100); //가입절차를 최종적으로 완료 해 주세요.

        Integer code;

        ErrorCode(Integer code) {
            this.code = code;
        }

        public Integer getCode() {
            return this.code;
        }
    };

}
