/*
 * Feedback request parameters. They inherit the prefilled device and user fields from BaseParam
 * and add the current server country, four problem flags, a free-text description for the others
 * case, a feature request and an email. The four flags are public fields that also have setters
 * and is-getters, so callers can set them either way. The String fields are private and reachable
 * only through accessors. Flags default to false and strings to null until set.
 */
package com.zentetro.tools.http.bean;

public class FeedbackParam extends BaseParam{
        private String current_country_server;
        public boolean slow_speed;
        public boolean servers_cannot_connect;
        public boolean app_crashed;
        public boolean others;
        /**
         * Independent of the others flag: setting this text does not set the flag, and clearing
         * the flag leaves the text.
         */
        private String others_desc;
        private String features;
        private String email;

        public void setCurrent_country_server(String current_country_server) {
            this.current_country_server = current_country_server;
        }

        public void setSlow_speed(boolean slow_speed) {
            this.slow_speed = slow_speed;
        }

        public void setServers_cannot_connect(boolean servers_cannot_connect) {
            this.servers_cannot_connect = servers_cannot_connect;
        }

        public void setApp_crashed(boolean app_crashed) {
            this.app_crashed = app_crashed;
        }

        public void setOthers(boolean others) {
            this.others = others;
        }

        public void setOthers_desc(String others_desc) {
            this.others_desc = others_desc;
        }

        public boolean isSlow_speed() {
            return slow_speed;
        }

        public boolean isServers_cannot_connect() {
            return servers_cannot_connect;
        }

        public boolean isApp_crashed() {
            return app_crashed;
        }

        public boolean isOthers() {
            return others;
        }

        public String getOthers_desc() {
            return others_desc;
        }

        public String getCurrent_country_server() {
            return current_country_server;
        }

        public void setFeatures(String features) {
            this.features = features;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getFeatures() {
            return features;
        }

        public String getEmail() {
            return email;
        }

}
