/*
 * Supplies a fixed list of sixteen category names in a set order. The Context passed to the
 * constructor is not used.
 */
package category;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/*
 * 类别提供
 */
public class CategoryProvider {
    public String[] categoryNames =
            {"玄幻","心理","历史","相声","讲坛","评书","成语","情感","健康","英语","故事","旅游","生活","诗歌","言情","都市"};

    public CategoryProvider(Context context) {
    }

    public List<String> getCategories() {
        List<String> categories = new ArrayList<>();
        // The bound of 16 matches the array length, so shortening the array makes this loop throw
        // ArrayIndexOutOfBoundsException. Each call returns a new list, so a caller can change its
        // copy without affecting others.
        for (int i = 0; i < 16; i++) {
            categories.add(categoryNames[i]);
        }
        return categories;
    }

}
