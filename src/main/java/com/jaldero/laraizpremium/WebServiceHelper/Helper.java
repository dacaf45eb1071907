/*
 * Wraps each server endpoint of the app in one method that builds an HttpRequest, adds query
 * values, form fields, a raw body or files, executes it and returns the HttpResponse. The methods
 * share no instance state; the only shared data are the static URL constants derived from the base
 * address. Every method catches any exception, including one from execute or from URL encoding,
 * and returns null instead, so callers must check for null before reading a response.
 */
package com.jaldero.laraizpremium.WebServiceHelper;

import com.kimerasoft_ec.httpclient.HttpRequest;
import com.kimerasoft_ec.httpclient.HttpResponse;

import java.io.File;
import java.net.URLEncoder;

public class Helper {
     // The server's address comes from the setting laraiz.url (a system property); the catalogue's from laraiz.catalogo.
     public static final String URL_DEFAULT=System.getProperty("laraiz.url","https://203.0.113.10:7080/");
    /**
     * API calls use the base plus api/, so the base must end in a slash; for example
     * getGrupos("u1") requests base + api/grupos?tipo=O&nombre_usuario=u1.
     */
    public static final String URL=URL_DEFAULT+"api/";
    public static final String URL_VERIFY=URL_DEFAULT;
    public static final String URL_PDF_SEGUIMIENTO=URL_DEFAULT+"pdf-premium/";
    /**
     * The catalogue address has its own property and default, independent of the base address, and
     * always ends with the fixed path geosystem/public/catalogo.
     */
    public static final String URL_CATALOGO=System.getProperty("laraiz.catalogo","https://203.0.113.10/")+"geosystem/public/catalogo";

    /**
     * Sends the credentials as POST form fields nombre_usuario and clave; false is the flag passed
     * by every request here that attaches no file.
     */
    public HttpResponse loginUsuario(String usuario, String clave){
        HttpResponse hr=null;
        try{
            HttpRequest hq=new HttpRequest(URL+"login-clientes",false,"POST");
            hq.appendFormData("nombre_usuario",usuario);
            hq.appendFormData("clave",clave);
            hr=hq.execute();
        }catch(Exception ex){}
        return hr;
    }

    public HttpResponse getGrupos(String nombre_usuario){
        HttpResponse hr=null;
        try{
            // Values are concatenated into the query as given; only the search text in the product
            // methods goes through URLEncoder, so other arguments must already be safe inside a
            // URL.
            HttpRequest hq=new HttpRequest(URL+"grupos?tipo=O&nombre_usuario="+nombre_usuario,false,"GET");
            hr=hq.execute();
        }catch(Exception ex){}
        return hr;
    }

    public HttpResponse getSubGrupos(String nombre_usuario,String cod_grupo){
        HttpResponse hr=null;
        try{
            HttpRequest hq=new HttpRequest(URL+"subgrupos?nombre_usuario="+nombre_usuario+"&cod_grupo="+cod_grupo,false,"GET");
            hr=hq.execute();
        }catch(Exception ex){}
        return hr;
    }

    // The search text is encoded, so its spaces and ampersands stay within its own parameter.
    public HttpResponse getProductosGrupos(String cod_grupo,String buscar,String nombre_usuario,String cod_subgrupo){
        // The three product searches hit the same items/novedades endpoint and differ only in
        // their filter: this one adds cod_grupo, getProductosNovedades adds novedades=S, and
        // getProductosAll adds none.
        HttpResponse hr=null;
        try{
            HttpRequest hq=
                    new HttpRequest(URL+"items/novedades?cod_grupo="+cod_grupo+"&advertencias="+URLEncoder.encode(buscar,"UTF-8")+"&nombre_usuario="+nombre_usuario+"&cod_subgrupo="+cod_subgrupo,false,"GET");
            hr=hq.execute();
        }catch(Exception ex){}
        return hr;
    }

    public HttpResponse getProductosNovedades(String buscar, String nombre_usuario, String cod_subgrupo){
        HttpResponse hr=null;
        try{
            HttpRequest hq=
                    new HttpRequest(URL+"items/novedades?novedades=S&advertencias="+URLEncoder.encode(buscar,"UTF-8")+"&nombre_usuario="+nombre_usuario+"&cod_subgrupo="+cod_subgrupo,false,"GET");
            hr=hq.execute();
        }catch(Exception ex){}
        return hr;
    }

    public HttpResponse getProductosAll(String buscar, String nombre_usuario, String cod_subgrupo){
        HttpResponse hr=null;
        try{
            HttpRequest hq=
                    new HttpRequest(URL+"items/novedades?advertencias="+URLEncoder.encode(buscar,"UTF-8")+"&nombre_usuario="+nombre_usuario+"&cod_subgrupo="+cod_subgrupo,false,"GET");
            hr=hq.execute();
        }catch(Exception ex){}
        return hr;
    }

    // información adicional de productos de un item
    public HttpResponse getProductosInfoAdicional(String cod_item){
        HttpResponse hr=null;
        try{
            HttpRequest hq=
                    new HttpRequest(URL+"items-adicionales/"+cod_item,false,"GET");
            hr=hq.execute();
        }catch(Exception ex){}
        return hr;
    }

    public HttpResponse savePedido(String raw){
        HttpResponse hr=null;
        try{
            HttpRequest hq=
                    new HttpRequest(URL+"pedido-premium",raw,"POST");
            hr=hq.execute();
        }catch(Exception ex){}
        return hr;
    }

    public HttpResponse confirmarPedido(String numped){
        HttpResponse hr=null;
        try{
            // Confirmation is a GET on pedido-premium/{numped}/confirmar, separate from the POST
            // that savePedido sends to pedido-premium.
            HttpRequest hq=new HttpRequest(URL+"pedido-premium/"+numped+"/confirmar",false,"GET");
            hr=hq.execute();
        }catch(Exception ex){}
        return hr;
    }

    public HttpResponse getPedidosSeguimiento(String cliente){
        HttpResponse hr=null;
        try{
            HttpRequest hq=new HttpRequest(URL+"pedidos-premium/"+cliente,false,"GET");
            hr=hq.execute();
        }catch(Exception ex){}
        return hr;
    }

    public HttpResponse getPedidosSeguimientoDetalle(String nro_ped,String cod_cliente){
        HttpResponse hr=null;
        try{
            // The path takes nro_ped first and cod_cliente second, followed by the fixed items
            // segment.
            HttpRequest hq=new HttpRequest(URL+"pedidos-premium/"+nro_ped+"/"+cod_cliente+"/items",false,"GET");
            hr=hq.execute();
        }catch(Exception ex){}
        return hr;
    }

    public HttpResponse getPedidosHistorico(String codigo_cliente, String desde, String hasta){
        HttpResponse hr=null;
        try{
            HttpRequest hq=new HttpRequest(URL+"pedidos-premium?desde="+desde+"&hasta="+hasta+"&cliente_id="+codigo_cliente,false,"GET");
            hr=hq.execute();
        }catch(Exception ex){}
        return hr;
    }

    public HttpResponse getLaboratorioRanking(String codigo_cliente, String desde, String hasta){
        HttpResponse hr=null;
        try{
            // Here the client id is a path segment and only the date range goes in the query,
            // whereas getPedidosHistorico passes the client as cliente_id in the query.
            HttpRequest hq=new HttpRequest(URL+"ranking/"+codigo_cliente+"?desde="+desde+"&hasta="+hasta,false,"GET");
            hr=hq.execute();
        }catch(Exception ex){}
        return hr;
    }

    public HttpResponse getLaboratorioProductosRanking(String cod_laboratorio, String cod_cliente, String desde, String hasta){
        HttpResponse hr=null;
        try{
            HttpRequest hq=new HttpRequest(URL+"ranking-productos/"+cod_laboratorio+"/"+cod_cliente+"?desde="+desde+"&hasta="+hasta,false,"GET");
            hr=hq.execute();
        }catch(Exception ex){}
        return hr;
    }

    public HttpResponse recuperarContrasena(String nombre_usuario){
        HttpResponse hr=null;
        try{
            // Only the user name is posted; the endpoint is solicitar-clave.
            HttpRequest hq=new HttpRequest(URL+"solicitar-clave",false,"POST");
            hq.appendFormData("nombre_usuario",nombre_usuario);
            hr=hq.execute();
        }catch(Exception ex){}
        return hr;
    }

    public HttpResponse saveRecibirPedido(File fFirma,String numero_pedido, String cliente_id,String res1,String res1_1,String res2,String res3,String res3_1,String res_general){
        HttpResponse hr=null;
        try{
            // The true flag is used only here and in sendFileRequest, the two methods that attach
            // a File; the eight text fields are appended before the signature file firma.
            HttpRequest hq=new HttpRequest(URL+"recibir-pedido",true,"POST");
            hq.appendFormData("num_ped", numero_pedido);
            hq.appendFormData("cliente_id", cliente_id);
            hq.appendFormData("respuesta_1", res1);
            hq.appendFormData("respuesta_1_1", res1_1);
            hq.appendFormData("respuesta_2", res2);
            hq.appendFormData("respuesta_3", res3);
            hq.appendFormData("respuesta_3_1", res3_1);
            hq.appendFormData("respuesta_general", res_general);
            hq.appendFile("firma",fFirma);
            hr=hq.execute();
        }catch(Exception ex){}
        return hr;
    }

    public HttpResponse actualizarToken(String nombre_usuario,String token){
        HttpResponse hr=null;
        try{
            // Posts the user name together with the token value to actualizar-token, both as form
            // fields.
            HttpRequest hq=new HttpRequest(URL+"actualizar-token",false,"POST");
            hq.appendFormData("nombre_usuario",nombre_usuario);
            hq.appendFormData("token",token);
            hr=hq.execute();
        }catch(Exception ex){}
        return hr;
    }

     public HttpResponse getRequest(){
	HttpResponse hr=null;
	try{
	    // Requests a fixed URL that takes no caller input.
	    HttpRequest hq=new HttpRequest(URL+"get&parm=",false,"GET");
	    hr=hq.execute();
	}catch(Exception ex){}
	return hr;
    }

    public HttpResponse sendRawRequest(String raw){
	HttpResponse hr=null;
	try{
	    HttpRequest hq=new HttpRequest(URL+"raw",raw,"POST");
	    hr=hq.execute();
	}catch(Exception ex){}
	return hr;
    }

    public HttpResponse sendFileRequest(File fFile,String secureKey){
	HttpResponse hr=null;
	try{
	    // Sends a fixed form field param=param together with the file under the field name foto.
	    HttpRequest hq=new HttpRequest(URL+"file",true,"POST");
	    hq.appendFormData("param","param");
	    hq.appendFile("foto",fFile);
	    hr=hq.execute();
	}catch(Exception ex){}
	return hr;
    }
}
