// Stand-in for the Baidu map search SDK: the answer of a suggestion search.
package com.baidu.mapapi.search.sug;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult {

    public static class SuggestionInfo {
        public String key;
        public String address;
    }

    private final List<SuggestionInfo> suggestions = new ArrayList<>();

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
