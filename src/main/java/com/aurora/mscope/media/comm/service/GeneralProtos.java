package com.aurora.mscope.media.comm.service;

/**
 * The media service's general messages: immutable, built through builders; getters never return null.
 */
public final class GeneralProtos {
    private GeneralProtos() {
    }

    /** The global identifier of a media item. */
    public static final class GlobalMediaIdentifierMsg {
        private static final GlobalMediaIdentifierMsg DEFAULT = newBuilder().build();
        private final String id;

        private GlobalMediaIdentifierMsg(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /** Builds identifier messages; the id defaults to "". */
        public static final class Builder {
            private String id = "";

            public Builder setId(String id) {
                this.id = id == null ? "" : id;
                return this;
            }

            public GlobalMediaIdentifierMsg build() {
                return new GlobalMediaIdentifierMsg(id);
            }
        }
    }

    /** A reference to a media item: its URL and its identifier. */
    public static final class MediaReferenceMsg {
        private final String url;
        private final GlobalMediaIdentifierMsg identifier;

        private MediaReferenceMsg(String url, GlobalMediaIdentifierMsg identifier) {
            this.url = url;
            this.identifier = identifier;
        }

        public String getUrl() {
            return url;
        }

        public GlobalMediaIdentifierMsg getIdentifier() {
            return identifier;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /** Builds reference messages; the URL defaults to "", the identifier to the empty one. */
        public static final class Builder {
            private String url = "";
            private GlobalMediaIdentifierMsg identifier = GlobalMediaIdentifierMsg.DEFAULT;

            public Builder setUrl(String url) {
                this.url = url == null ? "" : url;
                return this;
            }

            public Builder setIdentifier(GlobalMediaIdentifierMsg identifier) {
                this.identifier = identifier == null ? GlobalMediaIdentifierMsg.DEFAULT : identifier;
                return this;
            }

            public MediaReferenceMsg build() {
                return new MediaReferenceMsg(url, identifier);
            }
        }
    }
}
