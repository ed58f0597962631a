/*
 * Sorts order cakes by numeric shop id and then splits them into two parallel lists for an
 * expandable list view. mGroupData holds one map per shop, with the shop name under GroupKey.
 * mChildData, at the same index, holds that shop's cakes, each wrapped in a map under ChildKey.
 * Subclasses call groupCake and then hand both lists to an adapter. Each call clears and refills
 * the same list objects, so an adapter holding them sees the new contents.
 */
package com.sytetor.cakeclient.model;

import android.content.Context;

import com.sytetor.cakeclient.entity.OrderCake;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Model继承自BaseModel 实现了分组功能
 * 实现急速可以分组显示的ListView都可以继承GroupBaseModel实现按照自己的需求进行Model编写
 * */
public class GroupBaseModel extends BaseModel{
	public static final String GroupKey = "GroupName";
	public static final String ChildKey = "ChildData";
	
	/**
	 * Index i here and index i in mChildData always describe the same shop.
	 */
	protected List<Map<String, String>> mGroupData = new ArrayList<Map<String,String>>();
	protected List<List<Map<String, OrderCake>>> mChildData = new ArrayList<List<Map<String,OrderCake>>>();
	
	public GroupBaseModel(Context context) {
		super(context);
	}
	public List<Map<String, String>> getGroupData() {
		return mGroupData;
	}

	public List<List<Map<String, OrderCake>>> getChildData() {
		return mChildData;
	}

	/**
	 * Created on the first sort and reused after that.
	 */
	private CakeComparator cakeComparator;
	
	/**
	 * 将蛋糕按商店进行分组
	 * */
	protected void groupCake(List<OrderCake> cakes)
	{
        System.out.println( "-----------> group" );
		// Sorting first puts each shop's cakes next to each other, which the grouping loop below
		// depends on.
		sort(cakes);
		mGroupData.clear();
		mChildData.clear();
		
		Set<Integer> shops = new HashSet<Integer>();
		List<Map<String, OrderCake>> child = null;
		
		if(cakes != null && cakes.size() > 0)
		{
			for(int i=0; i<cakes.size(); i++)
			{
				OrderCake cake = cakes.get(i);
				// A shop id already seen can only be the current run, so the cake joins the
				// current child list. For example, shop ids 3,1,3 sort to 1,3,3 and give two
				// groups with one cake and two cakes. A shop id that is not a number makes
				// parseInt throw.
				if(shops.contains(Integer.parseInt(cake.getShop_id())))
				{
					Map<String, OrderCake> map = new HashMap<String, OrderCake>();
					map.put(ChildKey , cake);
					if(child != null)
						child.add(map);
				}
				else
				{
                    System.out.println("------------>" + cake.getShop_name());
					// A new shop id starts a new child list and adds its group entry at the same
					// position, keeping the two lists aligned.
					child = new ArrayList<Map<String,OrderCake>>();
					mChildData.add( child );
					Map<String, OrderCake> map = new HashMap<String, OrderCake>();
					/*	将蛋糕添加到自分组里面	*/
					map.put(ChildKey , cake);
					child.add(map);
					
					Map<String, String> group = new HashMap<String, String>();
					/*	将新增的商家加入分组结果中	*/
					group.put(GroupKey, cake.getShop_name());
					mGroupData.add(group);
					shops.add(Integer.parseInt(cake.getShop_id()));
				}
			}
			
			System.out.println("mGroupData.size() ---------------> " + mGroupData.size());
			
		}
	}
	
	
	private void sort(List<OrderCake> cakes)
	{
		if(cakeComparator == null)
			cakeComparator = new CakeComparator();
		Collections.sort(cakes, cakeComparator);
	}
	
	public class CakeComparator implements Comparator
	{
		public int compare(Object object1, Object object2)
		{
			OrderCake cake1 = (OrderCake)object1;
			OrderCake cake2 = (OrderCake)object2;
			// Orders cakes by shop id in ascending order by subtracting the parsed ids; 2 against
			// 5 gives -3, so shop 2 comes first.
			return Integer.parseInt(cake1.getShop_id())-Integer.parseInt(cake2.getShop_id());
		}
	}
	
}
