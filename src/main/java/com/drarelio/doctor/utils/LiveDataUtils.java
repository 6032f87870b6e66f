/*
 * Splits a list into consecutive pages of pageSize elements, with a shorter final page when the
 * size does not divide evenly. getList only writes each page to the log, while getSplitList
 * returns the pages; both build pages with subList, so neither copies the elements. A pageSize of
 * zero makes the % and / operations throw ArithmeticException.
 */
package com.drarelio.doctor.utils;

import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LiveDataUtils {

    /**
     * 分页
     */
    public static void getList(int pageSize, ArrayList<String> list) {
        List<List<String>> pages = new ArrayList<List<String>>();
        // Example: 7 items with pageSize 3 give 7 % 3 = 1, so the loop runs 7 / 3 + 1 = 3 times,
        // producing [0,3), [3,6) and, since 9 > 7, [6,7); in this branch endIndex never equals the
        // size.
        if (list.size() % pageSize != 0) {
            // 如果跟PAGE_SIZE取余不等于0的话就再+1效验,防止出现漏了一页
            for (int i = 0; i < (list.size() / pageSize + 1); i++) {
                int startIndex = i * pageSize;// 截取开始位置
                int endIndex = startIndex + pageSize;// 截取结束位置
                // 如果小于长度
                if (endIndex < list.size()) {
                    // subList returns views backed by list, not copies.
                    List<String> subList = list.subList(startIndex, endIndex);
                    pages.add(subList);
                } // 如果大于总长度,获取StartIndex到集合最后一个元素
                else if (endIndex > list.size()) {
                    List<String> subList = list.subList(startIndex, list.size());
                    pages.add(subList);
                } // 如果总长度小于PAGE_SIZE
                else if (list.size() < pageSize) {
                    List<String> subList = list.subList(0, list.size());
                    pages.add(subList);
                }
            }
        } else {// 如果能够整除
            if (list.size() % pageSize == 0) {
                // With an exact fit, e.g. 6 items and pageSize 3, two pages [0,3) and [3,6) are
                // made; an empty list yields none.
                for (int i = 0; i < list.size() / pageSize; i++) {
                    int startIndex = i * pageSize;// 截取开始位置
                    int endIndex = startIndex + pageSize;// 截取结束位置
                    // 如果小于等于长度
                    if (endIndex <= list.size()) {
                        List<String> subList = list.subList(startIndex, endIndex);
                        pages.add(subList);
                    } // 如果大于总长度,获取StartIndex到集合最后一个元素
                    else if (endIndex > list.size()) {
                        List<String> subList = list.subList(startIndex, list.size());
                        pages.add(subList);
                    } // 如果总长度小于PAGE_SIZE
                    else if (list.size() < pageSize) {
                        List<String> subList = list.subList(0, list.size());
                        pages.add(subList);
                    }
                }
            }
        }
        for (int j = 0; j < pages.size(); j++) {
            KLog.d("" + pages.get(j).toString());
        }
    }

    public static <T> List<List<T>> getSplitList(int pageSize, List<T> list) {
        List<List<T>> listArray = new LinkedList<>();
        // len is the page count rounded up: 7 items at size 3 give 3, 6 items give 2, 0 items give
        // 0, so an empty list returns an empty result.
        for (int i = 1,
             len = (list.size() % pageSize) == 0 ? (list.size() / pageSize) : (list.size() / pageSize + 1);
             i <= len; i++) {
            if (i * pageSize <= list.size()) {
                listArray.add(list.subList(i * pageSize - pageSize, i * pageSize));
            } else if (i * pageSize > list.size()) {
                listArray.add(list.subList(i * pageSize - pageSize, list.size()));
            }
        }
        return listArray;
    }

}
