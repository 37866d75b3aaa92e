/*
 * Holds one banner: an image URL in picurl and the address it links to in linkurl.
 */
package com.brasavia.presentation.modules.main.models;

public class BannerBean {
        public String picurl;
        public String linkurl;

        public BannerBean() {
        }

        public BannerBean(String picurl, String linkurl) {
            this.picurl = picurl;
            this.linkurl = linkurl;
        }
}
