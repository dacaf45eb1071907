/*
 * Binds a product catalogue into RecyclerView cards showing code, description, sanitary register,
 * group, subgroup, price and a line total. The cards also let the user open the image preview, the
 * additional-products screen or the quantity screen. Each card's quantity comes from the order
 * list serialized in SharedPreferences, so the catalogue shows what is already in the order. The
 * payload overload of onBindViewHolder attaches the click listeners and then calls super. By
 * RecyclerView's default, super reaches the two-argument bind, which fills the views and assigns
 * prefs. The listeners read prefs only when clicked, after that bind has run.
 */
package com.jaldero.laraizpremium.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.jaldero.laraizpremium.Class.ClsProducto;
import com.jaldero.laraizpremium.Interfaces.UpdateAdapters;
import com.jaldero.laraizpremium.PreviewImageActivity;
import com.jaldero.laraizpremium.ProductoSelectActivity;
import com.jaldero.laraizpremium.ProductosAdicionalesActivity;
import com.jaldero.laraizpremium.R;
import com.jaldero.laraizpremium.Utils.ObjectSerializer;
import com.jaldero.laraizpremium.Utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class ProductosAdapter extends RecyclerView.Adapter<ProductosAdapter.ViewHolder> implements Serializable {
    /**Declaracion de Variables*/
    ArrayList<ClsProducto> datos;
    UpdateAdapters updateAdapters;
    /**
     * Reassigned on every bind from the card's context, so it stays null until the first row
     * binds; every click listener below reads it.
     */
    private SharedPreferences prefs;
    /**
     * Holds the views of one cardview_productos card, looked up once per inflated view so later
     * binds reuse them.
     */
    static  class  ViewHolder   extends  RecyclerView.ViewHolder{
        CardView cvCardview;
        ImageView ivAdd;
        CircleImageView ivProducto;
        TextView tvProducto;
        TextView tvCodProducto;
        TextView tvCantidad;
        TextView tv_add;
        ImageView ivInfoProducto;
        TextView tvRegSanitario;
        TextView tvLaboratorio;
        TextView tvValor;
        TextView tvTotal;
        TextView tvIndex;
        TextView tvSubGrupo;
        TextView tvPvp;
        ViewHolder(View itemView) {
            super(itemView);
            cvCardview = itemView.findViewById(R.id.card_view);
            ivAdd = itemView.findViewById(R.id.iv_add);
            ivProducto = itemView.findViewById(R.id.iv_producto);
            tvProducto = itemView.findViewById(R.id.tv_producto);
            tvCodProducto = itemView.findViewById(R.id.tv_cod_producto);
            tvCantidad = itemView.findViewById(R.id.tv_cantidad);
            tv_add = itemView.findViewById(R.id.tv_add);
            ivInfoProducto  = itemView.findViewById(R.id.iv_info_producto);
            tvRegSanitario   = itemView.findViewById(R.id.tv_reg_sanitario);
            tvLaboratorio   = itemView.findViewById(R.id.tv_laboratorio);
            tvValor = itemView.findViewById(R.id.tv_valor);
            tvTotal = itemView.findViewById(R.id.tv_total);
            tvIndex = itemView.findViewById(R.id.tv_index);
            tvSubGrupo = itemView.findViewById(R.id.tv_sub_grupo);
            tvPvp  = itemView.findViewById(R.id.tv_pvp);
        }
    }
    /**
     * Keeps the caller's list itself rather than a copy, so quantities written during binds change
     * the caller's items, and getDatos returns this same list.
     */
    public ProductosAdapter(ArrayList<ClsProducto> dat, UpdateAdapters ui){
        datos =  dat;
        updateAdapters = ui;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflando layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_productos,parent,false);
        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
      try{
          // The pattern "0.00" with a '.' separator gives two decimals and a dot whatever the
          // device locale; for example 3.5 prints as "3.50".
          DecimalFormat df = new DecimalFormat("0.00");
          DecimalFormatSymbols symbols = new DecimalFormatSymbols();
          symbols.setDecimalSeparator('.');
          df.setDecimalFormatSymbols(symbols);
          double total=0.0;
          // The file name comes from Utils.sharedPreference() and is opened private to the app;
          // this same prefs object serves both the bind and the listeners.
          prefs = holder.cvCardview.getContext().getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);
          holder.tvCodProducto.setText(datos.get(position).getCodItem());
          holder.tvProducto.setText(datos.get(position).getDescripcionItem());
          holder.tvRegSanitario.setText(datos.get(position).getRegSanitario());
          holder.tvLaboratorio.setText(datos.get(position).getDescripcionGrupo());
          holder.tvSubGrupo.setText(datos.get(position).getDescripcionSubGrupo());
          // getPvp returns a string, so a value that does not parse throws NumberFormatException
          // and falls to the catch below, leaving the rest of this card unbound.
          holder.tvValor.setText("$ "+ df.format(Double.parseDouble(datos.get(position).getPvp())));
          holder.tvIndex.setText(String.valueOf(position+1));
          // Reset to hidden on each bind and shown again only when the stored user type is exactly
          // "C"; any other value, including the empty default, keeps the final price hidden.
          holder.tvPvp.setVisibility(View.GONE);
          if(prefs.getString("tipo_usuario","").equals("C")){
              holder.tvPvp.setVisibility(View.VISIBLE);
              holder.tvPvp.setText("$" + datos.get(position).getPvpFinal());
          }
          // An empty image path shows the launcher icon instead. The signature is built from the
          // current time, so it differs on every bind, and disk caching is off, so Glide finds no
          // cached match and loads the image again each time the row binds.
          if (!datos.get(position).getImagenItem().isEmpty()){
              RequestOptions requestOptions = new RequestOptions();
              requestOptions.signature(new ObjectKey(String.valueOf(System.currentTimeMillis())));
              requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
              Glide.with(holder.ivProducto.getContext()).load(datos.get(position).getImagenItem()).apply(requestOptions).into(holder.ivProducto);
          }else{
              holder.ivProducto.setImageDrawable(holder.tvCodProducto.getContext().getResources().getDrawable(R.mipmap.ic_launcher));
          }
          /**aqui validamos los productos que estan en el pedido*/
          ArrayList<ClsProducto> productosPedido = (ArrayList<ClsProducto>) ObjectSerializer.deserialize(prefs.getString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(new ArrayList<>())));
          // Reads the order list stored under Utils.getProductospedidosedit(), defaulting to a
          // serialized empty list, and copies the quantity of the first entry with the same item
          // code into this row's product. With no match, the product keeps whatever quantity it
          // already had.
          for (int i = 0; i < productosPedido.size(); i++) {
              if (productosPedido.get(i).getCodItem().equals(datos.get(position).getCodItem())) {
                  datos.get(position).setCantidadItem(productosPedido.get(i).getCantidadItem());
                  break;
              }
          }
          //valida el producto para cambiar el icono a agregar
          if (!datos.get(position).getCantidadItem().isEmpty()) {
              // A non-empty quantity switches the card to "modificar" with the quantity shown. An
              // empty one shows the add icon and clears the quantity text, which makes the total
              // below zero.
              holder.ivAdd.setVisibility(View.INVISIBLE);
              holder.tv_add.setText("modificar");
              holder.tvCantidad.setVisibility(View.VISIBLE);
              holder.tvCantidad.setText(datos.get(position).getCantidadItem());
          } else {
              holder.ivAdd.setVisibility(View.VISIBLE);
              holder.tv_add.setText("agregar");
              holder.tvCantidad.setVisibility(View.GONE);
              holder.tvCantidad.setText("");
          }
          // The total reads the quantity back from tvCantidad's text and uses "0.0" when it is
          // empty. Example: price "2.50" and quantity "4" give 10.0, and with getPaga_iva "S" this
          // becomes 11.5, shown as "$ 11.50".
          total = Double.parseDouble(datos.get(position).getPvp()) * Double.parseDouble(holder.tvCantidad.getText().toString().isEmpty() ? "0.0":  holder.tvCantidad.getText().toString());
          //se suma el IVA si el producto lo paga
          if(datos.get(position).getPaga_iva().equals("S"))
              total = total * 1.15;
          holder.tvTotal.setText("$ "+ df.format(total));
      }catch (Exception e){
          // Any failure during the bind ends here and shows its message as a short toast instead
          // of stopping the list.
          Toast.makeText(holder.cvCardview.getContext(),"Error "+ e.getMessage(),Toast.LENGTH_SHORT).show();
      }
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos, List<Object> payloads) {
        // These listeners use the pos passed to this bind to read datos, while the index saved to
        // preferences comes from holder.getAdapterPosition() at click time.
        holder.ivProducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Process only if it's single tap
                Utils.preventTwoClick(view);
                // Only a product with a non-empty image path reacts. It saves the card's adapter
                // position under "codItemIndex", then opens PreviewImageActivity with the path and
                // "envio" set to "S".
                if (!datos.get(pos).getImagenItem().isEmpty()){
                    /**Preferencias**/
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("codItemIndex",String.valueOf(holder.getAdapterPosition()));
                    editor.apply();
                    editor.commit();
                    Intent intent = new Intent(view.getContext(), PreviewImageActivity.class);
                    intent.putExtra("path",datos.get(pos).getImagenItem());
                    intent.putExtra("envio","S");
                    view.getContext().startActivity(intent);
                }
            }
        });
        // Saves the position under "codItemIndex" and opens ProductosAdicionalesActivity for this
        // item code; any exception is swallowed, so a failure shows no message.
        holder.ivInfoProducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Utils.preventTwoClick(view);
                    /**Preferencias**/
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("codItemIndex", String.valueOf(holder.getAdapterPosition()));
                    editor.apply();
                    editor.commit();
                    Intent intent = new Intent(view.getContext(), ProductosAdicionalesActivity.class);
                    intent.putExtra("codItem", datos.get(pos).getCodItem());
                    view.getContext().startActivity(intent);
                }catch (Exception e){}
            }
        });
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
               try{
                   // Users whose stored type is "DV" get no response from the add icon; everyone
                   // else has the position saved and the order-size limit checked.
                   if(!prefs.getString("tipo_usuario","").equals("DV")){
                       /**Preferencias**/
                       SharedPreferences.Editor editor = prefs.edit();
                       editor.putString("codItemIndex", String.valueOf(holder.getAdapterPosition()));
                       editor.apply();
                       editor.commit();
                       /**aqui validamos la cantidad maxima de pedido*/
                       ArrayList<ClsProducto> productosPedido = (ArrayList<ClsProducto>) ObjectSerializer.deserialize(prefs.getString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(new ArrayList<>())));
                       // Opens the quantity screen only while the stored order holds fewer than
                       // Utils.getCANTIDADMAXPEDIDO() entries. Otherwise a toast shows the limit.
                       if (productosPedido.size() < Utils.getCANTIDADMAXPEDIDO()) {
                           // Passes the product's code, description, image, current quantity,
                           // group description and code, price and IVA flag, so the quantity
                           // screen can show and price the item.
                           Intent intent = new Intent(view.getContext(), ProductoSelectActivity.class);
                           intent.putExtra("cod_producto", datos.get(pos).getCodItem());
                           intent.putExtra("descripcionProducto", datos.get(pos).getDescripcionItem());
                           intent.putExtra("imagenProducto", datos.get(pos).getImagenItem());
                           intent.putExtra("cantidadProducto", datos.get(pos).getCantidadItem());
                           intent.putExtra("descripcionLaboratorio", datos.get(pos).getDescripcionGrupo());
                           intent.putExtra("valorProducto",datos.get(pos).getPvp());
                           intent.putExtra("ivaProducto",datos.get(pos).getPaga_iva());
                           intent.putExtra("codLaboratorio", datos.get(pos).getCodGrupo());
                           view.getContext().startActivity(intent);
                       } else {
                           Toast.makeText(view.getContext(), "Solo se puede " + Utils.getCANTIDADMAXPEDIDO() + " items por producto", Toast.LENGTH_LONG).show();
                       }
                   }
               }catch (Exception e){
                   // Errors from deserializing the stored order or from starting the activity
                   // appear as a long toast.
                   Toast.makeText(view.getContext(),e.getMessage(),Toast.LENGTH_LONG).show();
               }
            }
        });
        // For non-"DV" users this does what the add icon does but skips the order-size limit, so
        // an item already in the order can still be edited once the order is full.
        holder.tvCantidad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                try {
                    if (!prefs.getString("tipo_usuario","").equals("DV")) {
                        /**Preferencias**/
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("codItemIndex", String.valueOf(holder.getAdapterPosition()));
                        editor.apply();
                        editor.commit();
                        Intent intent = new Intent(view.getContext(), ProductoSelectActivity.class);
                        intent.putExtra("cod_producto", datos.get(pos).getCodItem());
                        intent.putExtra("descripcionProducto", datos.get(pos).getDescripcionItem());
                        intent.putExtra("imagenProducto", datos.get(pos).getImagenItem());
                        intent.putExtra("cantidadProducto", datos.get(pos).getCantidadItem());
                        intent.putExtra("descripcionLaboratorio", datos.get(pos).getDescripcionGrupo());
                        intent.putExtra("codLaboratorio", datos.get(pos).getCodGrupo());
                        intent.putExtra("valorProducto", datos.get(pos).getPvp());
                        intent.putExtra("ivaProducto", datos.get(pos).getPaga_iva());
                        view.getContext().startActivity(intent);
                    }
                }catch (Exception e){
                    Toast.makeText(view.getContext(),e.getMessage(),Toast.LENGTH_LONG).show();
                }
            }
        });
        // By RecyclerView's default, this forwards to the two-argument onBindViewHolder, so the
        // card's data is bound after its listeners are set.
        super.onBindViewHolder(holder, pos, payloads);
    }
    @Override
    public int getItemCount() {
        // Row count is the size of the list given to the constructor.
        return datos.size();
    }
    /**
     * Returns the live list, including the quantities copied in during binds.
     */
    public ArrayList<ClsProducto> getDatos() {
        return datos;
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
