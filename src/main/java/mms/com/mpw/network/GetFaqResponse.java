/*
 * Gson model for a FAQ reply: the JSON "response" object maps to FaqDetails, whose "faq" array
 * holds entries keyed "Q" and "A". Faq and FaqDetails are inner non-static classes, so each
 * instance belongs to an enclosing GetFaqResponse.
 */
package mms.com.mpw.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFaqResponse {

    /**
     * When the JSON has no response key this default stays, so getFaqDetails still returns an
     * object, though its faqs list is then null.
     */
    @Expose
    @SerializedName("response")
    private FaqDetails faqDetails = new FaqDetails();

    public FaqDetails getFaqDetails() {
        return faqDetails;
    }

    public void setFaqDetails(FaqDetails faqDetails) {
        this.faqDetails = faqDetails;
    }

    /**
     * One question and its answer, bound from the "Q" and "A" keys; either is null when its key is
     * absent.
     */
    public class Faq {
        @Expose
        @SerializedName("Q")
        private String question;

        @Expose
        @SerializedName("A")
        private String answer;

        public String getAnswer() {
            return answer;
        }

        public String getQuestion() {
            return question;
        }

        @Override
        public String toString() {
            return "Faq{" +
                    "question='" + question + '\'' +
                    ", answer='" + answer + '\'' +
                    '}';
        }
    }

    public class FaqDetails {
        @Expose
        @SerializedName("faq")
        private List<Faq> faqs;
        private int status;
        private String description;
        private String locale;

        public String getDescription() {
            return description;
        }

        public List<Faq> getFaqs() {
            return faqs;
        }

        public String getLocale() {
            return locale;
        }

        public int getStatus() {
            return status;
        }

        @Override
        public String toString() {
            return "FaqDetails{" +
                    "faqs=" + faqs +
                    ", status=" + status +
                    ", description='" + description + '\'' +
                    ", locale='" + locale + '\'' +
                    '}';
        }
    }
}
