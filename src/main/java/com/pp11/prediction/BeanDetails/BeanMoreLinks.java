package com.pp11.prediction.BeanDetails;

/**
 * The "links_list" of the about-us answer, read by Gson.
 */
public class BeanMoreLinks {

    public static class LinksList {
        private String link_title;
        private String link_url;

        public String getLink_title() {
            return link_title;
        }

        public String getLink_url() {
            return link_url;
        }
    }
}
