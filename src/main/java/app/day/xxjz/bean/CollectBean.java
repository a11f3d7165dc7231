package app.day.xxjz.bean;

/**
 * Request body of the collection and sign-up lists: a page plus the user in searchParams.
 */
public class CollectBean extends WorkListReturnBean {

    /**
     * Null until set; callers must set it before writing userId into it.
     */
    private SearchParamsBean searchParams;

    public SearchParamsBean getSearchParams() {
        return searchParams;
    }

    public void setSearchParams(SearchParamsBean searchParams) {
        this.searchParams = searchParams;
    }

    public static class SearchParamsBean {

        /**
         * A primitive, so 0 is sent when no user id is stored.
         */
        private int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
